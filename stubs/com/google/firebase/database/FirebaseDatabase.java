// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not served):
// the database is one JSON document, read from the file that the system property "pixpal.database" names
// (default: the sample stubs/database.json).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
