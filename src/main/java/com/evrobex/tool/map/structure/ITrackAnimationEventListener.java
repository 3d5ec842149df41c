/*
 * Supplies the current position of a tracked object, identified by an integer flag, for a track
 * animation.
 */
package com.evrobex.tool.map.structure;

import com.evrobex.tool.map.common.minterface.IGeoLocation;

public interface ITrackAnimationEventListener {
    IGeoLocation provideObjCurPosition(int hostObjAutoIncreasedFlag);
}
