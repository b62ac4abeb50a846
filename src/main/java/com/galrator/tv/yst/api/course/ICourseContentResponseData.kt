/*
 * Declares an empty marker interface that gives the course content list wrappers one shared type.
 */
package com.galrator.tv.yst.api.course

interface ICourseContentResponseData
