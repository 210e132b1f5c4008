package com.lanratro.android.data.api.services

/** The name later screens use for [UploadService]. */
typealias UploadImageService = UploadService
