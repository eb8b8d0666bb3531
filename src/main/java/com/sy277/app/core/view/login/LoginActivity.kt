/*
 * Declares the login screen as an AppCompatActivity with no behaviour of its own.
 */
package com.sy277.app.core.view.login

import androidx.appcompat.app.AppCompatActivity

class LoginActivity : AppCompatActivity()
