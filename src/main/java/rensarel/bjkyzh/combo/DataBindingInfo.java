/*
 * Declares an empty public class with no fields or methods.
 */
package rensarel.bjkyzh.combo;

public class DataBindingInfo {
}
