/*
 * Builds the consent-layer address from a CmpUrlParams. buildUrl writes the fixed host path and
 * cdid, then picks one builder by use case. Each builder appends the common parameters and then
 * its own, in order, to the same StringBuilder. The three helpers encode values differently:
 * appendParam skips null or blank values, appendFlag writes a bare key only when true, and
 * appendBooleanParam always writes key=1 or key=0.
 */
package app.cmp

import app.cmp.UseCase.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random

internal class CmpUrlBuilder {
    companion object {
        fun buildUrl(params: CmpUrlParams): String {
            // domain is nullable in CmpUrlParams, so a missing domain throws
            // IllegalArgumentException here, before any text is built.
            val id = requireNotNull(params.id)
            val domain = requireNotNull(params.domain)
            return buildString {
                // cdid is always the first query parameter, so every later parameter can start
                // with '&'.
                append("https://$domain/delivery/appcmp_v5.php?cdid=$id")

                // CHECKANDOPEN and NORMAL share one builder. Any use case not listed falls to the
                // empty else branch and gets only the base address with cdid.
                when (params.useCase) {
                    CHECKANDOPEN,
                    NORMAL,
                    -> buildNormal(this, params)

                    DRY -> buildDry(this, params)

                    ACCEPT_REJECT -> buildAcceptReject(this, params)

                    ENABLE_PURPOSES -> buildEnablePurposes(this, params)

                    DISABLE_PURPOSES -> buildDisablePurposes(this, params)

                    ENABLE_VENDORS -> buildEnableVendors(this, params)

                    DISABLE_VENDORS -> buildDisableVendors(this, params)

                    IMPORT -> buildImport(this, params)

                    else -> {
                    }
                }
            }
        }

        /**
         * dark mode goes through appendBooleanParam, so cmpdarkmode=0 is sent even when dark mode
         * is off. The design id is written with toString, so for example 7 gives usedesign=7.
         */
        private fun buildNormal(
            builder: StringBuilder,
            params: CmpUrlParams,
        ) {
            appendCommonParams(builder, params)

            if (params.isTv) appendParam(builder, "tvsdk", "1")
            if (params.designId != null) appendParam(builder, "usedesign", params.designId.toString())
            if (params.consent != null) appendConsent(builder, params.consent)

            appendFlag(builder, "cmpscreencustom", params.jumpToSettingsPage)
            appendBooleanParam(builder, "cmpdarkmode", params.darkMode)
            appendFlag(builder, "cmpscreen", params.forceOpen)
        }

        /**
         * cmpskipcookies=1 is written on every dry call, whatever the params hold.
         */
        private fun buildDry(
            builder: StringBuilder,
            params: CmpUrlParams,
        ) {
            appendCommonParams(builder, params)

            if (params.consent != null) appendConsent(builder, params.consent)

            appendParam(builder, "cmpskipcookies", "1")
        }

        /**
         * acceptAll and rejectAll are checked separately, so if both are true both parameters are
         * appended. cmpscreen is always added.
         */
        private fun buildAcceptReject(
            builder: StringBuilder,
            params: CmpUrlParams,
        ) {
            appendCommonParams(builder, params)

            if (params.acceptAll) appendParam(builder, "cmpautoaccept", "1")
            if (params.rejectAll) appendParam(builder, "cmpautoreject", "1")

            appendFlag(builder, "cmpscreen", true)
        }

        /**
         * Purposes are joined with '_', so ["1","3"] gives cmpsetpurposes=1_3. An empty list joins
         * to "", which appendParam drops. cmpdontfixpurposes is added only when updateVendors is
         * false.
         */
        private fun buildEnablePurposes(
            builder: StringBuilder,
            params: CmpUrlParams,
        ) {
            appendCommonParams(builder, params)

            if (params.consent != null) appendConsent(builder, params.consent)

            appendParam(builder, "cmpsetpurposes", params.addPurposes.joinToString("_"))
            appendFlag(builder, "cmpdontfixpurposes", !params.updateVendors)
            appendParam(builder, "cmpautoaccept", "1")
            appendFlag(builder, "cmpscreen", true)
        }

        /**
         * Same as buildEnablePurposes, except that cmpautoreject is written as a bare flag instead
         * of cmpautoaccept=1.
         */
        private fun buildDisablePurposes(
            builder: StringBuilder,
            params: CmpUrlParams,
        ) {
            appendCommonParams(builder, params)

            if (params.consent != null) appendConsent(builder, params.consent)

            appendParam(builder, "cmpsetpurposes", params.addPurposes.joinToString("_"))
            appendFlag(builder, "cmpdontfixpurposes", !params.updateVendors)
            appendFlag(builder, "cmpautoreject", true)
            appendFlag(builder, "cmpscreen", true)
        }

        /**
         * Vendors are joined with '_' like purposes. An empty list leaves out cmpsetvendors
         * entirely.
         */
        private fun buildEnableVendors(
            builder: StringBuilder,
            params: CmpUrlParams,
        ) {
            appendCommonParams(builder, params)

            if (params.consent != null) appendConsent(builder, params.consent)

            appendParam(builder, "cmpsetvendors", params.addVendors.joinToString("_"))
            appendParam(builder, "cmpautoaccept", "1")
            appendFlag(builder, "cmpscreen", true)
        }

        /**
         * Mirrors buildEnableVendors, with a bare cmpautoreject flag in place of cmpautoaccept=1.
         */
        private fun buildDisableVendors(
            builder: StringBuilder,
            params: CmpUrlParams,
        ) {
            appendCommonParams(builder, params)

            if (params.consent != null) appendConsent(builder, params.consent)

            appendParam(builder, "cmpsetvendors", params.addVendors.joinToString("_"))
            appendFlag(builder, "cmpautoreject", true)
            appendFlag(builder, "cmpscreen", true)
        }

        /**
         * Sends only the common parameters plus the consent, if there is one.
         */
        private fun buildImport(
            builder: StringBuilder,
            params: CmpUrlParams,
        ) {
            appendCommonParams(builder, params)

            if (params.consent != null) appendConsent(builder, params.consent)
        }

        private fun appendConsent(
            builder: StringBuilder,
            consent: String,
        ) {
            // zt comes from generateTimestampId, so it changes from call to call even for the same
            // consent.
            appendParam(builder, "zt", generateTimestampId())
            // The consent is written after '#', as a fragment rather than as a query parameter.
            builder.append("#cmpimport=$consent")
        }

        /**
         * Eight date digits from ddMMyyyy, followed by an unpadded random number from 0 to 9999. A
         * draw of 42 adds "42", so the id is 9 to 12 characters long. Locale.ENGLISH keeps the
         * digits ASCII.
         */
        private fun generateTimestampId(): String =
            String.format(
                Locale.ENGLISH,
                "%s%d",
                SimpleDateFormat("ddMMyyyy", Locale.ENGLISH).format(Calendar.getInstance().time),
                Random().nextInt(10000),
            )

        /**
         * Each optional field is skipped when it is null, and appendParam also skips it when it is
         * blank. Spaces in the app name become hyphens, so "My App" becomes appname=My-App.
         */
        private fun appendCommonParams(
            builder: StringBuilder,
            params: CmpUrlParams,
        ) {
            params.gaid?.let { appendParam(builder, "idfa", it) }
            params.language?.let { appendParam(builder, "cmplang", it) }
            params.appName?.let { appendParam(builder, "appname", it.replace(" ", "-")) }
            params.packageName?.let { appendParam(builder, "appid", it) }

            appendParam(builder, "cmpsdkv", "2.4.1")

            // Written as a bare cmpdebug key, and only in debug mode.
            appendFlag(builder, "cmpdebug", params.isDebugMode)
        }

        private fun appendParam(
            builder: StringBuilder,
            key: String,
            value: String?,
        ) {
            // isNullOrBlank drops null, "" and whitespace-only values, so such keys never appear.
            if (!value.isNullOrBlank()) {
                builder.append("&$key=$value")
            }
        }

        /**
         * Writes just "&key" with no value, and nothing when false.
         */
        private fun appendFlag(
            builder: StringBuilder,
            key: String,
            enabled: Boolean,
        ) {
            builder.apply {
                if (enabled) {
                    append("&$key")
                }
            }
        }

        /**
         * Unlike appendFlag, this always writes the key, as =1 or =0.
         */
        private fun appendBooleanParam(
            builder: StringBuilder,
            key: String,
            enabled: Boolean,
        ) {
            builder.apply {
                if (enabled) {
                    append("&$key=1")
                } else {
                    append("&$key=0")
                }
            }
        }
    }
}
