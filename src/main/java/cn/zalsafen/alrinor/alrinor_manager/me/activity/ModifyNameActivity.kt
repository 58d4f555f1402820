/*
 * Shows an editor prefilled from the "name" extra and enables the title bar's right-hand action
 * only while the text is non-blank. Tapping that action returns the trimmed text in a RESULT_OK
 * intent under "name" and closes the screen.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.widgets.WhiteTitleBarView

/**
 * Edits the name given in the "name" extra; "保存" returns the new name as RESULT_OK with extra
 * "name" (SettingActivity then saves it).
 */
class ModifyNameActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_name)
        val titleBar = findViewById<WhiteTitleBarView>(R.id.wTitleBarView)
        val etName = findViewById<EditText>(R.id.etName)
        etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                titleBar.setRightTextEnable(!s.isNullOrBlank())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        etName.setText(intent.getStringExtra("name"))
        // Sets the initial enabled state directly from the prefilled text rather than relying on
        // the watcher having fired.
        titleBar.setRightTextEnable(etName.text.isNotBlank())
        titleBar.setRightTextOnClickListener {
            // trim drops leading and trailing spaces, so "  abc " comes back as "abc". Because the
            // action is disabled for blank text, an empty name is not returned from here.
            setResult(Activity.RESULT_OK, Intent().putExtra("name", etName.text.toString().trim()))
            finish()
        }
    }
}
