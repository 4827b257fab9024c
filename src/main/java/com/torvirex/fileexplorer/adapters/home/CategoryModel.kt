/*
 * Holds the icon, label and category type for one home screen category cell.
 */
package com.torvirex.fileexplorer.adapters.home

data class CategoryModel(val icon: Int, val name: String, val typeCategory: ETypeCategory)
