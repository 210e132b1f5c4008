package com.lanratro.android.data.api.model.home

/** An item recommended on an empty following timeline; what it shows is read by its row. */
class RecommendItem
