/*
 * Empty class with no members.
 */
package app.operation;

public class Placeholder {
}
