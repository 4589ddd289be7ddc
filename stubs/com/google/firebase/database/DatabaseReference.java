// Stand-in for the Firebase Realtime Database client: a path into the JSON document that FirebaseDatabase names.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    // Reads the node at this path and calls the listener on the main thread, after this call returns.
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JsonElement node;
                try (Reader reader = new FileReader(System.getProperty("pixpal.database", "stubs/database.json"))) {
                    node = JsonParser.parseReader(reader);
                } catch (IOException | JsonParseException e) {
                    // Fails at once here, whereas the Firebase client waits for a connection when
                    // offline.
                    listener.onCancelled(new DatabaseError(DatabaseError.DISCONNECTED));
                    return;
                }
                String key = null;
                for (String part : path.split("/")) {
                    if (part.isEmpty()) continue;
                    key = part;
                    node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(part) : null;
                }
                listener.onDataChange(new DataSnapshot(key, node));
            }
        });
    }
}
