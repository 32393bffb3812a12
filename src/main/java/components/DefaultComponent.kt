/*
 * An empty class with no constructor parameters, fields or methods.
 */
package components

class DefaultComponent
