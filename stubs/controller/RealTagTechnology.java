package controller;

import org.robolectric.annotation.Implements;

/**
 * Robolectric replaces connect() and close() of the NFC tag technologies with a flag that never
 * reaches the tag. This empty shadow, named in robolectric.properties, takes that one's place, so
 * Android's own code runs against the tag stand-in (ControllerTag).
 */
@Implements(className = "android.nfc.tech.BasicTagTechnology")
public class RealTagTechnology {
}
