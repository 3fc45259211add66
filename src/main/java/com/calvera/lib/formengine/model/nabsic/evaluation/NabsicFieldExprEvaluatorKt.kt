package com.calvera.lib.formengine.model.nabsic.evaluation
