/* Stand-in for Firebase's DatabaseReference: a path; values set on it go to no server. */
package com.google.firebase.database;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    public void setValue(Object value) {
    }
}
