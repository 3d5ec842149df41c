/*
 * Static pass-throughs to BackendStub's get and add, for a given collection name and record id,
 * returning whatever the stub returns.
 */
package backend;

import com.google.gson.JsonObject;

/** Test access to the live records of a running back-end stand-in, to set up a case and to read what it stored. */
public final class StubRecords {

    private StubRecords() {
    }

    public static JsonObject get(BackendStub stub, String coll, String id) {
        return stub.get(coll, id);
    }

    public static JsonObject add(BackendStub stub, String coll, JsonObject record) {
        return stub.add(coll, record);
    }
}
