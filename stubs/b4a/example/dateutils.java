// Stand-in for the BASIC-for-Android library code module dateutils: the app only declares fields of this type.
package b4a.example;

/**
 * Has no members here, unlike the DateUtils module, which provides date and period subs.
 */
public class dateutils {
}
