package unnamed;

/**
 * Marks the signature of FieldHolder's package-visible constructor; callers pass null.
 */
class FieldHolderCtorMarker
{
}
