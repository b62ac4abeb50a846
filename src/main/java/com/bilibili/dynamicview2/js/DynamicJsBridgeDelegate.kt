/*
 * Declares an empty interface with no members, usable only as a type marker.
 */
package com.bilibili.dynamicview2.js

interface DynamicJsBridgeDelegate
