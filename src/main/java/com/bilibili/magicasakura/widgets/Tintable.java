package com.bilibili.magicasakura.widgets;

/**
 * A view whose tinted drawables can be tinted again, e.g. after the theme colours changed.
 */
public interface Tintable {
    void tint();
}
