package valnovio.DataCollector;

/**
 * The database gateway service module. The modules declare a field of it; none calls a member.
 */
public class databasegatewayservice {
}
