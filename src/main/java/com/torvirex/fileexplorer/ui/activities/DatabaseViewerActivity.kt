/*
 * Opens the database read-only and lists its user tables from sqlite_master. It then writes each
 * table out as a header line of column names and one line per row, into a vertical LinearLayout
 * inside a ScrollView.
 */
package com.torvirex.fileexplorer.ui.activities

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.ui.activities.superclasses.ThemedActivity
import com.torvirex.fileexplorer.ui.views.ThemedTextView

/** Shows the tables of the SQLite file at the "path" extra, each with its rows. */
class DatabaseViewerActivity : ThemedActivity() {
    private lateinit var content: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(content) })
        val path = intent.getStringExtra("path")
        title = path
        try {
            // use closes the database after show has read everything.
            SQLiteDatabase.openDatabase(path ?: "", null, SQLiteDatabase.OPEN_READONLY).use { db -> show(db) }
        } catch (e: SQLiteException) {
            // An open or query error leaves one line with the no_app_found string.
            addLine(getString(R.string.no_app_found))
        }
    }

    private fun show(db: SQLiteDatabase) {
        val tables = ArrayList<String>()
        // The bound pattern drops the internal tables whose names start with sqlite_.
        db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? ORDER BY name",
            arrayOf("table", "sqlite_%")).use { c -> while (c.moveToNext()) tables.add(c.getString(0)) }
        for (table in tables) {
            addLine(table).textSize = 20f
            // Quotes the name and doubles any quote inside it, so a table named a"b becomes
            // "a""b"; the all-null arguments select every column and row.
            db.query("\"" + table.replace("\"", "\"\"") + "\"", null, null, null, null, null, null).use { c ->
                addLine(c.columnNames.joinToString(" | "))
                while (c.moveToNext()) {
                    // NULL cells show as the text NULL.
                    addLine((0 until c.columnCount).joinToString(" | ") { c.getString(it) ?: "NULL" })
                }
            }
        }
    }

    private fun addLine(text: String): TextView {
        val view = TextView(this)
        view.text = text
        ThemedTextView.setTextViewColor(view, this)
        content.addView(view)
        return view
    }
}
