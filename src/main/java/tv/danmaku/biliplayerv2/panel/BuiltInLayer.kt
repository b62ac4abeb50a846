/*
 * Assigns each built-in panel layer a fixed index; LayerGesture and LayerBackground share index 2.
 */
package tv.danmaku.biliplayerv2.panel

enum class BuiltInLayer(val index: Int) {
    LayerVerticalBg(0),
    LayerRender(1),
    LayerGesture(2),
    LayerBackground(2),
    LayerControl(3),
    LayerFunction(4),
    LayerToast(5),
    InnerLayerFunction(6);
}
