// The SMS code reader library's listener interface (the library is not served here); OtpActivity implements it.
package alvevan.smscodereader.interfaces

interface OTPListener {
    fun otpReceived(messageText: String?)
}
