package com.calvera.lib.thunder.response.jsonservice

internal class JsonResultHolder(val result : Any?) {}
