/*
 * Contract for sources emitting grassroot lists, with no refresh flag.
 */
package com.prirevan.fssnews.data.source

import com.prirevan.fssnews.data.Grassroot

import io.reactivex.Observable

interface GrassrootsDataSource {
    fun getGrassroots(): Observable<List<Grassroot>>
}
