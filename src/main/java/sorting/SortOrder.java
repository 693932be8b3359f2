/*
 * Has only ASCENDING; MediaLoadTask reads any other value, null included, as newest first.
 */
package sorting;

/**
 * The direction MediaLoadTask sorts in.
 */
public enum SortOrder {
    ASCENDING
}
