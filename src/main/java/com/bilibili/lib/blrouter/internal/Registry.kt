package com.bilibili.lib.blrouter.internal

/**
 * What a module registers into while the router is set up: its services and its routes.
 */
interface Registry : ServiceRegistry, RouteRegistry
