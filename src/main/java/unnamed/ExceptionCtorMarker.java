package unnamed;

/**
 * Marks the signature of ExceptionTest$MyException's package-visible constructor; callers pass null.
 */
public class ExceptionCtorMarker
{
}
