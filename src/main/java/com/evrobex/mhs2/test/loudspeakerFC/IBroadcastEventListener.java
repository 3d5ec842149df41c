/*
 * Callback type with no methods yet, passed to every ILoudspeakerButler broadcast start, pause and
 * stop call.
 */
package com.evrobex.mhs2.test.loudspeakerFC;

public interface IBroadcastEventListener {
}
