/*
 * Carries a route's start and end latitude and longitude as nullable strings, plus eName.
 */
package com.dorritro.android.dabaicar.api.model

data class MapNavEntity(
    var startLatitude : String?,
    var startLongitude : String?,
    var endLatitude : String?,
    var endLongitude : String?,
    var eName : String?
)
