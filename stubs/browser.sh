#!/bin/sh
# Stand-in web browser for machines without one: registered as the desktop's
# default http handler, it writes the URL it is given to $RRC_BROWSER_LOG.
echo "$1" >> "${RRC_BROWSER_LOG:-browser.log}"
