// Stand-in for the BASIC-for-Android library code module b4xcollections: the app only declares fields of this type.
package valnovio.DataCollector;

/**
 * Has no members here, unlike the B4XCollections module, whose subs create sets and other
 * collections.
 */
public class b4xcollections {
}
