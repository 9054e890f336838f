/*
 * Holds an int field set to 1 for the field-access benchmark, along with the test that created it.
 */
package unnamed;

// This class holds a test field.
class FieldHolder {
    int value;
    private final FieldAccessTest owner;

    private FieldHolder(FieldAccessTest owner) {
        this.owner = owner;
        this.value = 1;
    }

    FieldHolder(FieldAccessTest owner, FieldHolderCtorMarker marker) {
        this(owner);
    }
}
