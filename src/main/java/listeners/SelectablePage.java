/*
 * One-method contract: an implementing page selects all of its items when called.
 */
package listeners;

/**
 * A page of the main screen whose items "select all" selects.
 */
public interface SelectablePage {
    void selectAll();
}
