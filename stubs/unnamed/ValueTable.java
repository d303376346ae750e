// Stand-in for the value table that DefaultValuesMap.DEFAULT is built from (ValueTable.DEFAULT); no member is used.
package unnamed;

public final class ValueTable {
    public static final ValueTable DEFAULT = new ValueTable();
}
