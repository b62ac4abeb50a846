// Stand-in for Chromium base's Function: the marker type its implementers declare (none of them is called through it).
package org.chromium.base;

public interface Function {
}
