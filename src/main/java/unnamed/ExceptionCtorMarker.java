package unnamed;

/**
 * Marks the signature of MyException's package-visible constructor; callers pass null.
 */
public class ExceptionCtorMarker
{
}
