package com.calvera.lib.formengine.model.handler
