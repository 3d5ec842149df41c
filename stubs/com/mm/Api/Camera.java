// Stand-in for the Dahua play SDK: base type of a camera source handed to PlayManager.
package com.mm.Api;

public abstract class Camera {
}
