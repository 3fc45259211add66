package com.calvera.lib.leatherman.workflow
