/*
 * Holds the outcome of one engine run: a success flag or error text, a reported cost for each
 * stage, and the resulting node tree with its id.
 */
package com.bilibili.dynamicview2.dyenginewrapper;

import com.bilibili.dynamicview2.sapling.SapNode;

import java.io.Serializable;

public class DyEngineRenderResult implements Serializable {

    public String error;

    public int data_parse_cost;
    public int layout_cost;
    public int render_cost;
    public int template_parse_cost;

    public SapNode render_tree;
    public boolean result;
    public long render_tree_id;
}
