// Stand-in for the BASIC-for-Android library module httputils2service: the app only declares fields of this type.
package valnovio.DataCollector;

/**
 * This stub is empty, unlike the library's service, which runs the jobs' requests.
 */
public class httputils2service {
}
