/*
 * Keeps the phone number, app key, auth token and questionnaire answers as strings in one private
 * SharedPreferences file named "Ashadhara". Each setter writes one key through edit().apply(),
 * which updates memory at once and saves to disk in the background. Each getter reads the same key
 * with an empty-string default. Five question answers and six parts of the fifth question sit
 * under separate keys; clearAnswer removes them as a group, while clearToken removes only the
 * token.
 */
package com.renladex.haemophilia.utils

import android.content.Context
import android.content.SharedPreferences

class AppUtils(val context: Context) {
    /**
     * Opened on first access, not at construction, so creating an AppUtils needs only the Context;
     * instances built from one app Context read and write the same file.
     */
    val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("Ashadhara", Context.MODE_PRIVATE)
    }

    /**
     * Prints the value to standard output before saving it.
     */
    fun setPhoneNumber(number : String){
        println("number:$number")
        sharedPreferences.edit().putString("number", number).apply()
    }

    /**
     * The platform return type is String?, and the "" default makes a missing key read as empty,
     * so callers can't tell an unset value from a stored empty string.
     */
    fun getPhoneNumber() = sharedPreferences.getString("number" , "")

    fun setAppKey(appkey : String){
        sharedPreferences.edit().putString("appkey", appkey).apply()
    }

    fun getAppKey() = sharedPreferences.getString("appkey" , "")

    fun setUserToken(token : String){
        sharedPreferences.edit().putString("token", token).apply()
    }

    fun getUserToken() = sharedPreferences.getString("token" , "")

    /**
     * Question 1 is stored under the key "answer", not "answer1", so it is removal of "answer" in
     * clearAnswer that clears it.
     */
    fun setQuestion1Answer(answer : String){
        println("answer:$answer")
        sharedPreferences.edit().putString("answer", answer).apply()
    }

    fun getQuestion1Answer() = sharedPreferences.getString("answer" , "")

    fun setQuestion2Answer(answer2 : String){
        println("answer2:$answer2")
        sharedPreferences.edit().putString("answer2", answer2).apply()
    }

    fun getQuestion2Answer() = sharedPreferences.getString("answer2" , "")

    fun setQuestion3Answer(answer3 : String){
        println("answer3:$answer3")
        sharedPreferences.edit().putString("answer3", answer3).apply()
    }

    fun getQuestion3Answer() = sharedPreferences.getString("answer3" , "")

    fun setQuestion4Answer(answer4 : String){
        println("answer4:$answer4")
        sharedPreferences.edit().putString("answer4", answer4).apply()
    }

    fun getQuestion4Answer() = sharedPreferences.getString("answer4" , "")

    fun setQuestion5Answer(answer5 : String){
        println("answer5:$answer5")
        sharedPreferences.edit().putString("answer5", answer5).apply()
    }

    fun getQuestion5Answer() = sharedPreferences.getString("answer5" , "")


    /**
     * Q5a to Q5f hold separate parts of the fifth question; each has its own clear method, so one
     * part can be reset without touching the others or answer5.
     */
    fun setQ5a(a : String){
        println("answer a:$a")
        sharedPreferences.edit().putString("Q5a", a).apply()
    }

    fun getQ5a() = sharedPreferences.getString("Q5a" , "")

    fun clearQ5a(){
        sharedPreferences.edit().remove("Q5a").apply()
    }

    fun setQ5b(b : String){
        println("answer b:$b")
        sharedPreferences.edit().putString("Q5b", b).apply()
    }

    fun getQ5b() = sharedPreferences.getString("Q5b" , "")

    fun clearQ5b(){
        sharedPreferences.edit().remove("Q5b").apply()
    }

    fun setQ5c(c : String){
        println("answer c:$c")
        sharedPreferences.edit().putString("Q5c", c).apply()
    }

    fun getQ5c() = sharedPreferences.getString("Q5c" , "")

    fun clearQ5c(){
        sharedPreferences.edit().remove("Q5c").apply()
    }

    fun setQ5d(d : String){
        println("answer d:$d")
        sharedPreferences.edit().putString("Q5d", d).apply()
    }

    fun getQ5d() = sharedPreferences.getString("Q5d" , "")

    fun clearQ5d(){
        sharedPreferences.edit().remove("Q5d").apply()
    }

    fun setQ5e(e : String){
        println("answer e:$e")
        sharedPreferences.edit().putString("Q5e", e).apply()
    }

    fun getQ5e() = sharedPreferences.getString("Q5e" , "")

    fun clearQ5e(){
        sharedPreferences.edit().remove("Q5e").apply()
    }

    fun setQ5f(f : String){
        println("answer f:$f")
        sharedPreferences.edit().putString("Q5f", f).apply()
    }

    fun getQ5f() = sharedPreferences.getString("Q5f" , "")

    fun clearQ5f(){
        sharedPreferences.edit().remove("Q5f").apply()
    }


        /**
         * Each remove uses its own editor, so the removals are queued as separate background
         * writes; a read right afterwards already sees them, and removing a key that was never set
         * does nothing.
         */
        fun clearAnswer() {
            sharedPreferences.edit().remove("answer").apply()
            sharedPreferences.edit().remove("answer1").apply()
            sharedPreferences.edit().remove("answer2").apply()
            sharedPreferences.edit().remove("answer3").apply()
            sharedPreferences.edit().remove("answer4").apply()
            sharedPreferences.edit().remove("answer5").apply()

            sharedPreferences.edit().remove("Q5a").apply()
sharedPreferences.edit().remove("Q5b").apply()
sharedPreferences.edit().remove("Q5c").apply()
sharedPreferences.edit().remove("Q5d").apply()
sharedPreferences.edit().remove("Q5e").apply()
sharedPreferences.edit().remove("Q5f").apply()

        }

    /**
     * Removes only the auth token, leaving the phone number, app key and stored answers in place.
     */
    fun clearToken() {
        sharedPreferences.edit().remove("token").apply()

    }

}
