/*
 * Single-value enum; DATE is the only sort key.
 */
package sorting;

/**
 * What MediaLoadTask sorts the found files by.
 */
public enum SortField {
    DATE
}
