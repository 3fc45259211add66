package com.calvera.lib.thunder.request
