package com.tellerel.core.activities

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.tellerel.core.R
import com.tellerel.core.dao.GlobalVariables
import com.tellerel.core.impls.AppImpl
import com.tellerel.core.listeners.ResultListener

class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val name = findViewById<EditText>(R.id.name)
        val password = findViewById<EditText>(R.id.password)
        findViewById<View>(R.id.login).setOnClickListener {
            AppImpl.login(name.text.toString(), password.text.toString(), object : ResultListener {
                override fun success(bean: Any) {
                    GlobalVariables.uid = bean as String
                    finish()
                }

                override fun error(error: String) {
                    Toast.makeText(this@LoginActivity, error, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
