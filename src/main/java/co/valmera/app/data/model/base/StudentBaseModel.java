/*
 * A child in a parent login: a numeric id and a display name.
 */
package co.valmera.app.data.model.base;

public class StudentBaseModel {
    public int studentId;
    public String name;
}
