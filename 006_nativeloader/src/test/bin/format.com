#!/bin/sh
# Test stand-in for the Windows format command: logs its call and reports a formatted drive.
echo "format.com $*" >> "$CONTROL_LOG"
echo "Quick formatting 1.9 GB"
echo "Format complete."
