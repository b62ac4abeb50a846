package app.core

/** The renderer side's name for the same machine (getHandler, sendMessageWithArg). */
typealias StateMachine = HierarchicalStateMachine
