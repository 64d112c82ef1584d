// API stand-in: a small working replacement for the app's REST server (webServices/Api.kt), which can't be had
// here. It keeps patients (stubs/data/patients.txt), OTPs, tokens, outcomes and contact messages in memory,
// serves the FAQ and CMS pages from stubs/data, and answers with HTTP 201 on success, as the app expects.
package apistandin

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Serves a loopback HTTP JSON API from memory: start() registers one handler under /api/ that,
 * unless offline is set, passes each request to handle() and writes its status and Gson-encoded
 * body, turning any Exception into a 500. handle() rejects requests without an APP_KEY header,
 * decodes the URL-encoded form body and routes on method plus path. Login and resend-otp store a
 * fresh six-digit OTP per reference number, verify-login-otp consumes it and maps a new UUID token
 * to that reference, and the remaining routes find the patient from the Bearer token or answer
 * 401.
 */
class ApiStandIn(private val dataDir: File) {
    class Patient(val referenceNumber: String, val name: String, val phone: String)

    private val patients = File(dataDir, "patients.txt").readLines().filter { it.isNotBlank() }
        .map { it.split(",").map(String::trim) }.associate { it[0] to Patient(it[0], it[1], it[2]) }
    val otps = ConcurrentHashMap<String, String>()
    val tokens = ConcurrentHashMap<String, String>()
    val outcomes = ConcurrentHashMap<String, List<String>>()
    val messages = CopyOnWriteArrayList<Map<String, String>>()
    /** While set, every request is dropped unanswered, as on a failing network. */
    @Volatile var offline = false
    private val random = SecureRandom()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val port get() = server.address.port

    fun start(): ApiStandIn {
        server.createContext("/api/") { exchange ->
            if (offline) return@createContext exchange.close()
            val (code, body) = try {
                handle(exchange)
            } catch (e: Exception) {
                500 to mapOf("message" to e.toString())
            }
            val bytes = gson.toJson(body).toByteArray()
            println("API STAND-IN: ${exchange.requestMethod} ${exchange.requestURI} -> $code")
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        return this
    }

    private fun handle(exchange: HttpExchange): Pair<Int, Any> {
        if (exchange.requestHeaders.getFirst("APP_KEY").isNullOrEmpty()) return 401 to mapOf("message" to "APP_KEY header missing.")
        val form = exchange.requestBody.reader().readText().split("&").filter { it.contains("=") }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        val route = exchange.requestMethod + " " + exchange.requestURI.path.removePrefix("/api/")
        when (route) {
            "POST login", "POST resend-otp" -> {
                val patient = patients[form["reference_number"]]
                    ?: return 422 to mapOf("message" to "The given data was invalid.",
                        "errors" to mapOf("phone" to listOf("The selected reference number is invalid.")))
                val otp = String.format("%06d", random.nextInt(1_000_000))
                otps[patient.referenceNumber] = otp
                println("SMS to ${patient.phone}: One time Password for verify your contactno is $otp")
                val data = if (route == "POST login") mapOf("reference_number" to patient.referenceNumber) else mapOf("phone" to patient.phone)
                return 201 to mapOf("status" to true, "message" to "OTP sent to your registered phone number.", "data" to data)
            }
            "POST verify-login-otp" -> {
                val reference = form["reference_number"] ?: ""
                if (form["otp"].isNullOrEmpty() || otps[reference] != form["otp"]) return 422 to mapOf("status" to false, "message" to "Invalid OTP.")
                otps.remove(reference)
                val token = UUID.randomUUID().toString()
                tokens[token] = reference
                return 201 to mapOf("status" to true, "message" to "Logged in successfully.", "data" to mapOf("token" to token))
            }
            "GET faq" -> return 201 to mapOf("status" to true, "message" to "FAQ",
                "faq_content" to gson.fromJson(File(dataDir, "faq.json").readText(), List::class.java))
            "GET cms/about", "GET cms/privacy", "GET cms/terms" -> return 201 to mapOf("status" to true, "message" to "Page",
                "cms_content" to File(dataDir, route.substringAfter("cms/") + ".html").readText())
        }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val patient = patients[tokens[token ?: ""]] ?: return 401 to mapOf("message" to "Unauthenticated.")
        return when (route) {
            "GET dashboard" -> 201 to mapOf("status" to true, "message" to "Dashboard", "user_data" to mapOf(
                "name" to patient.name, "phone" to patient.phone, "patient_outcome_status" to outcomeStatus(patient)))
            "POST patient-outcome" -> {
                val missing = (2..5).filter { form["answer_$it"].isNullOrEmpty() }
                if (missing.isNotEmpty()) return 422 to mapOf("message" to "The given data was invalid.",
                    "errors" to missing.associate { "answer_$it" to listOf("The answer $it field is required.") })
                outcomes[patient.referenceNumber] = (1..5).map { form["answer_$it"] ?: "" }
                201 to mapOf("status" to true, "message" to "Outcome saved.")
            }
            "POST logout" -> {
                tokens.remove(token)
                201 to mapOf("status" to true, "message" to "Logged out.")
            }
            "POST contact-admin" -> {
                messages.add(mapOf("reference_number" to patient.referenceNumber, "name" to (form["name"] ?: ""),
                    "phone" to (form["phone"] ?: ""), "message" to (form["message"] ?: "")))
                201 to mapOf("status" to true, "message" to "Your message has been sent to the admin.")
            }
            else -> 404 to mapOf("message" to "Not found.")
        }
    }

    private fun outcomeStatus(patient: Patient): String {
        val answers = outcomes[patient.referenceNumber] ?: return "Outcome not submitted yet"
        return "Outcome submitted: ${answers.count { it != "null" }} of 5 questions answered"
    }
}
