package spare;

/**
 * A holder MainActivity keeps for the Converted page; nothing reads it.
 */
public interface SpareHelper {
}
