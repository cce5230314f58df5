// Stand-in for the Realtime Database's error report (the in-memory tree never fails, so none is made).
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
