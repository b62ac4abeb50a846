/*
 * Integer sampling helpers: randInt draws uniformly from from to to inclusive, so sample(30) holds
 * for draws 0 to 29, about 30% of calls.
 */
package com.bilibili.lib.neuron.util

import java.util.Random

const val MIN = 0
const val MAX = 100

private val random = Random()
fun randInt(from: Int, to: Int): Int = random.nextInt(to - from + 1) + from
fun randomInt() = randInt(MIN, MAX - 1)

/**
 * return true if [randomInt] < [rate]
 */
fun sample(rate: Int) = randomInt() < rate
